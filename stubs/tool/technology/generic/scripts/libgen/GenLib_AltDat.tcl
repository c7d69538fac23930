# Stand-in for the library builder's vendor characterisation script (GenLib_AltDat.tcl and the other
# vendors' ones linked here); the vendor tools are not rebuilt. Run in <project>/libgen, it reads
# config_lib.tcl and config_comp.tcl and writes report/<library>.dat, one line
# {type inputs bitwidth delay area} per component and bit width. It synthesises nothing: delay and
# area are plain estimates from the bit width, which a WARNING: line tells for each of them; what it
# cannot use gives an ERROR: line.
source config_lib.tcl
if {[info exists gLibName]} { set lib $gLibName } else { set lib $ap_lib_name }
if {[info exists user_ASIC_lib] && ![file exists $user_ASIC_lib]} {
    puts "ERROR: technology library $user_ASIC_lib not found"
}
if {[info exists lib_prep_tcl] && ![file exists $lib_prep_tcl]} {
    puts "ERROR: library preparation script $lib_prep_tcl not found"
}
file mkdir report
file delete -force report/$lib.dat
set dat [open report/$lib.dat w]
set f [open config_comp.tcl]
foreach line [split [read $f] \n] {
    if {[llength $line] < 3} continue
    lassign $line type inputs widths
    foreach w $widths {
        if {![string is integer -strict $w] || $w < 1} {
            puts "ERROR: $type: bad bit width '$w', skipped"
            continue
        }
        puts "WARNING: $type: delay and area are estimates, not characterised"
        puts $dat [list $type $inputs $w [expr {0.1 * $w}] [expr {$inputs * $w}]]
    }
}
close $f
close $dat
puts "Wrote report/$lib.dat"
